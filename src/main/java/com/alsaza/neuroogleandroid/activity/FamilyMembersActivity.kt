/*
 * Shows a family's details and its member patients in a staggered grid. onCreate reads a Patient
 * and a Family from the intent extras and closes the screen when no Family arrived. Otherwise
 * setup wires the toolbar, the pull-to-refresh and the recycler, and then populate fills the
 * screen. populate reads the database through DataAccessor, fills the shared list that
 * PatientAdapter was built with, writes the family card, and ends in empty, which decides whether
 * the grid or the empty text stays visible.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.PatientAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityFamilyMembersBinding
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.initAddress
import com.alsaza.neuroogleandroid.utility.initPhone
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount

class FamilyMembersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFamilyMembersBinding

    private var family: Family? = null
    private var patient: Patient? = null

    /**
     * The same instance is handed to PatientAdapter in setup and refilled in populate, so the
     * adapter and the member count on the card read one list.
     */
    private val list = ArrayList<Patient>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFamilyMembersBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        intent?.extras?.let {
            patient = it.getSerializable(Patient.KEY) as Patient?
            family = it.getSerializable("Family") as Family?
        }

        if(family == null) {
            Toast.makeText(
                this,
                R.string.noDataFoundToShow,
                Toast.LENGTH_SHORT).show()
            // Leaves onCreate before setup and populate run.
            return finishSlideToRight()
        }

        setup()
        populate()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finishSlideToRight()
        }
        // Returns true for every item, not only for home.
        return true
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarFamilyMembers.root, R.string.family_and_members)

        binding.swipeFamilyMembers.apply {
            colorize()
            isRefreshing = false
            setOnRefreshListener {
                // populate runs to completion inside this callback, so the refreshing flag is set
                // and cleared in one pass.
                isRefreshing = true
                populate()
                isRefreshing = false
            }
        }

        binding.recyclerFamilyMembers.apply {
            setHasFixedSize(true)
            @Suppress("deprecation")
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = PatientAdapter(list)
        }
    }

    private fun populate() {
        binding.progressFamilyMembers.visible = true
        binding.textFamilyMembersEmpty.visible = !binding.progressFamilyMembers.visible
        binding.linearFamilyMembers.visible = binding.progressFamilyMembers.visible

        try {
            DataAccessor(this, DbMode.Read).use { db ->
                if(family == null || family!!.familyId.isNullOrEmpty()) {
                    patient?.let {
                        family = db.getFamilyOfPatient(it)
                    }
                }

                // Members are queried only while the list is empty, so a refresh after a
                // successful load keeps the old rows.
                if(list.isEmpty()) {
                    family?.let { f ->
                        db.getFamilyMembers(f).let {
                            list.clear()
                            list.addAll(it)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "populate: exception: ", e)
        }

        // Runs even after a caught exception, using whatever family holds at that point.
        family?.let {
            binding.cardFamilyMembersFamily.apply {
                textLayoutFamilyDefinition.text = it.familyDefinition?.trim()
                textLayoutFamilyAddress.text = it.homeOpenAddress?.trim()
                textLayoutFamilyAddress.initAddress()
                textLayoutFamilyPhone.text = it.phone?.trim()
                textLayoutFamilyPhone.initPhone()
            }
        }

        val c = list.size

        binding.cardFamilyMembersFamily.textLayoutFamilyMembers.text = c.toString()

        // With zero or one member there is nothing to order.
        if(c > 1) {
            list.sortWith(Patient.Comparators.fullName)
        }

        (binding.recyclerFamilyMembers.adapter as PatientAdapter?)?.list = list

        empty()
    }

    private fun empty() {
        binding.progressFamilyMembers.visible = false
        // For example, two members show the grid and hide the empty text, and zero members flips
        // both.
        binding.linearFamilyMembers.visible = list.isNotEmpty()
        binding.textFamilyMembersEmpty.visible = !binding.linearFamilyMembers.visible
    }
}
