/*
 * Binds the general section of a specific watch form. It is a ScrollView holding a date button and
 * labels, a finish card and checkbox, note and phone inputs, four spinners with their labels, and
 * two included sub-layouts that are exposed as nested bindings. inflate builds
 * R.layout.layout_specific_watch_general and passes its root to bind. bind resolves nineteen ids
 * in a fixed order, and the first absent one stops it. The nested binds run as soon as their
 * include views are found, so a failure inside either sub-layout surfaces before any later id is
 * checked.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSpecificWatchGeneralBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView, so callers can use scrolling methods such as scrollTo
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton buttonSpecificWatchGeneralDate;

  @NonNull
  public final MaterialCardView cardSpecificWatchFinish;

  @NonNull
  public final AppCompatCheckBox checkSpecificWatchGeneralFinish;

  @NonNull
  public final TextInputEditText editSpecificWatchGeneralNote;

  /**
   * MaskedEditText comes from the lorrilin maskededittext library, so that dependency must
   * stay on the classpath for inflation and this cast.
   */
  @NonNull
  public final MaskedEditText editSpecificWatchGeneralPhone;

  /**
   * Built by LayoutSpecificWatchUndoneBinding.bind from the view under
   * R.id.layout_specific_watch_general_not_done; the sub-layout's views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutSpecificWatchUndoneBinding layoutSpecificWatchGeneralNotDone;

  /**
   * Built the same way from the view under R.id.layout_specific_watch_general_symptom.
   */
  @NonNull
  public final LayoutSpecificWatchSymptomBinding layoutSpecificWatchGeneralSymptom;

  /**
   * bind attaches no adapter or listener to this or any of the other three spinners; callers must
   * supply them.
   */
  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchGeneralCardinal;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchGeneralDoneStatus;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchGeneralOperation;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchGeneralSymptom;

  /**
   * Exposed separately from editSpecificWatchGeneralNote so callers can set hints or errors on the
   * TextInputLayout wrapper while reading text from the inner field.
   */
  @NonNull
  public final TextInputLayout textLayoutSpecificWatchGeneralNote;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralCardinal;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralDate;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralDateTag;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralDoneStatus;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralOperation;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralPhone;

  @NonNull
  public final AppCompatTextView textSpecificWatchGeneralSymptom;

  /**
   * Parameter order matches the field order and the argument list in bind. Several parameters
   * share a type (four spinners, seven AppCompatTextViews), so swapping two still compiles and
   * silently binds the wrong view.
   */
  private LayoutSpecificWatchGeneralBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton buttonSpecificWatchGeneralDate,
      @NonNull MaterialCardView cardSpecificWatchFinish,
      @NonNull AppCompatCheckBox checkSpecificWatchGeneralFinish,
      @NonNull TextInputEditText editSpecificWatchGeneralNote,
      @NonNull MaskedEditText editSpecificWatchGeneralPhone,
      @NonNull LayoutSpecificWatchUndoneBinding layoutSpecificWatchGeneralNotDone,
      @NonNull LayoutSpecificWatchSymptomBinding layoutSpecificWatchGeneralSymptom,
      @NonNull AppCompatSpinner spinnerSpecificWatchGeneralCardinal,
      @NonNull AppCompatSpinner spinnerSpecificWatchGeneralDoneStatus,
      @NonNull AppCompatSpinner spinnerSpecificWatchGeneralOperation,
      @NonNull AppCompatSpinner spinnerSpecificWatchGeneralSymptom,
      @NonNull TextInputLayout textLayoutSpecificWatchGeneralNote,
      @NonNull AppCompatTextView textSpecificWatchGeneralCardinal,
      @NonNull AppCompatTextView textSpecificWatchGeneralDate,
      @NonNull AppCompatTextView textSpecificWatchGeneralDateTag,
      @NonNull AppCompatTextView textSpecificWatchGeneralDoneStatus,
      @NonNull AppCompatTextView textSpecificWatchGeneralOperation,
      @NonNull AppCompatTextView textSpecificWatchGeneralPhone,
      @NonNull AppCompatTextView textSpecificWatchGeneralSymptom) {
    this.rootView = rootView;
    this.buttonSpecificWatchGeneralDate = buttonSpecificWatchGeneralDate;
    this.cardSpecificWatchFinish = cardSpecificWatchFinish;
    this.checkSpecificWatchGeneralFinish = checkSpecificWatchGeneralFinish;
    this.editSpecificWatchGeneralNote = editSpecificWatchGeneralNote;
    this.editSpecificWatchGeneralPhone = editSpecificWatchGeneralPhone;
    this.layoutSpecificWatchGeneralNotDone = layoutSpecificWatchGeneralNotDone;
    this.layoutSpecificWatchGeneralSymptom = layoutSpecificWatchGeneralSymptom;
    this.spinnerSpecificWatchGeneralCardinal = spinnerSpecificWatchGeneralCardinal;
    this.spinnerSpecificWatchGeneralDoneStatus = spinnerSpecificWatchGeneralDoneStatus;
    this.spinnerSpecificWatchGeneralOperation = spinnerSpecificWatchGeneralOperation;
    this.spinnerSpecificWatchGeneralSymptom = spinnerSpecificWatchGeneralSymptom;
    this.textLayoutSpecificWatchGeneralNote = textLayoutSpecificWatchGeneralNote;
    this.textSpecificWatchGeneralCardinal = textSpecificWatchGeneralCardinal;
    this.textSpecificWatchGeneralDate = textSpecificWatchGeneralDate;
    this.textSpecificWatchGeneralDateTag = textSpecificWatchGeneralDateTag;
    this.textSpecificWatchGeneralDoneStatus = textSpecificWatchGeneralDoneStatus;
    this.textSpecificWatchGeneralOperation = textSpecificWatchGeneralOperation;
    this.textSpecificWatchGeneralPhone = textSpecificWatchGeneralPhone;
    this.textSpecificWatchGeneralSymptom = textSpecificWatchGeneralSymptom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecificWatchGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the ScrollView's layout_* attributes are dropped; prefer the three-argument
    // form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecificWatchGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView itself, which bind casts;
    // any attaching happens through addView below.
    View root = inflater.inflate(R.layout.layout_specific_watch_general, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecificWatchGeneralBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.button_specific_watch_general_date;
      // findChildViewById searches below rootView; the result is typed by the assignment, so a
      // view of an unrelated class under this id throws ClassCastException rather than yielding
      // null.
      AppCompatImageButton buttonSpecificWatchGeneralDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecificWatchGeneralDate == null) {
        break missingId;
      }

      id = R.id.card_specific_watch_finish;
      MaterialCardView cardSpecificWatchFinish = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchFinish == null) {
        break missingId;
      }

      id = R.id.check_specific_watch_general_finish;
      AppCompatCheckBox checkSpecificWatchGeneralFinish = ViewBindings.findChildViewById(rootView, id);
      if (checkSpecificWatchGeneralFinish == null) {
        break missingId;
      }

      id = R.id.edit_specific_watch_general_note;
      TextInputEditText editSpecificWatchGeneralNote = ViewBindings.findChildViewById(rootView, id);
      if (editSpecificWatchGeneralNote == null) {
        break missingId;
      }

      id = R.id.edit_specific_watch_general_phone;
      // The view declared under this id must be a MaskedEditText or a subclass; a plain EditText
      // fails this assignment with ClassCastException.
      MaskedEditText editSpecificWatchGeneralPhone = ViewBindings.findChildViewById(rootView, id);
      if (editSpecificWatchGeneralPhone == null) {
        break missingId;
      }

      id = R.id.layout_specific_watch_general_not_done;
      // Include roots are fetched as plain View, since the nested bind performs the typed lookups
      // inside them.
      View layoutSpecificWatchGeneralNotDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecificWatchGeneralNotDone == null) {
        break missingId;
      }
      // Called at once, before the symptom include and the spinners are checked. If this nested
      // bind throws, its exception propagates as is and no later id is examined.
      LayoutSpecificWatchUndoneBinding binding_layoutSpecificWatchGeneralNotDone = LayoutSpecificWatchUndoneBinding.bind(layoutSpecificWatchGeneralNotDone);

      id = R.id.layout_specific_watch_general_symptom;
      View layoutSpecificWatchGeneralSymptom = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecificWatchGeneralSymptom == null) {
        break missingId;
      }
      // Runs only after the not-done include bound without error, and follows the same rule: its
      // own failure ends bind immediately.
      LayoutSpecificWatchSymptomBinding binding_layoutSpecificWatchGeneralSymptom = LayoutSpecificWatchSymptomBinding.bind(layoutSpecificWatchGeneralSymptom);

      // The spinners are looked up before the labels with matching names, so if a spinner and its
      // label are both missing, the spinner's id is the one reported.
      id = R.id.spinner_specific_watch_general_cardinal;
      AppCompatSpinner spinnerSpecificWatchGeneralCardinal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchGeneralCardinal == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_general_done_status;
      AppCompatSpinner spinnerSpecificWatchGeneralDoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchGeneralDoneStatus == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_general_operation;
      AppCompatSpinner spinnerSpecificWatchGeneralOperation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchGeneralOperation == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_general_symptom;
      AppCompatSpinner spinnerSpecificWatchGeneralSymptom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchGeneralSymptom == null) {
        break missingId;
      }

      id = R.id.text_layout_specific_watch_general_note;
      TextInputLayout textLayoutSpecificWatchGeneralNote = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSpecificWatchGeneralNote == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_cardinal;
      AppCompatTextView textSpecificWatchGeneralCardinal = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralCardinal == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_date;
      AppCompatTextView textSpecificWatchGeneralDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_date_tag;
      AppCompatTextView textSpecificWatchGeneralDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralDateTag == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_done_status;
      AppCompatTextView textSpecificWatchGeneralDoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralDoneStatus == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_operation;
      AppCompatTextView textSpecificWatchGeneralOperation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralOperation == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_phone;
      AppCompatTextView textSpecificWatchGeneralPhone = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralPhone == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_general_symptom;
      AppCompatTextView textSpecificWatchGeneralSymptom = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchGeneralSymptom == null) {
        break missingId;
      }

      // The cast fails with ClassCastException on any root other than a ScrollView. The nested
      // bindings, not the include views, go in the sixth and seventh argument slots.
      return new LayoutSpecificWatchGeneralBinding((ScrollView) rootView,
          buttonSpecificWatchGeneralDate, cardSpecificWatchFinish, checkSpecificWatchGeneralFinish,
          editSpecificWatchGeneralNote, editSpecificWatchGeneralPhone,
          binding_layoutSpecificWatchGeneralNotDone, binding_layoutSpecificWatchGeneralSymptom,
          spinnerSpecificWatchGeneralCardinal, spinnerSpecificWatchGeneralDoneStatus,
          spinnerSpecificWatchGeneralOperation, spinnerSpecificWatchGeneralSymptom,
          textLayoutSpecificWatchGeneralNote, textSpecificWatchGeneralCardinal,
          textSpecificWatchGeneralDate, textSpecificWatchGeneralDateTag,
          textSpecificWatchGeneralDoneStatus, textSpecificWatchGeneralOperation,
          textSpecificWatchGeneralPhone, textSpecificWatchGeneralSymptom);
    }
    // Example: with check_specific_watch_general_finish absent, the button and card lookups pass,
    // id is left at that check id, and the exception names it; no id after it is ever searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
