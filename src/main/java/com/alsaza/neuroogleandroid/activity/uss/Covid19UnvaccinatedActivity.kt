/*
 * Shows two fragments for unvaccinated COVID-19 lists in a pager linked to a tab strip, with a
 * toolbar back action and an info menu item. The fragment instances are created once per activity
 * and added to ViewPagerAdapter in order. TabLayoutMediator then reads each tab's label back from
 * that adapter by position.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.ViewPagerAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityCovid19UnvaccinatedBinding
import com.alsaza.neuroogleandroid.fragment.uss.covid19.Covid19UnvaccinatedNeverFragment
import com.alsaza.neuroogleandroid.fragment.uss.covid19.Covid19UnvaccinatedSecondFragment
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.google.android.material.tabs.TabLayoutMediator

class Covid19UnvaccinatedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCovid19UnvaccinatedBinding
    /**
     * Page order follows the addFragment calls in setup: never is position 0 and second is
     * position 1.
     */
    private val never = Covid19UnvaccinatedNeverFragment()
    private val second = Covid19UnvaccinatedSecondFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCovid19UnvaccinatedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_covid19_unvaccinated, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        // visibleIcons is applied to the menu each time it opens, before the default handling
        // runs.
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items still fall through to the super call, so the return value is whatever
        // the default handling gives.
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
            // The info item only shows a cancelable alert and leaves the pages unchanged.
            R.id.menuItem_covid19_unvaccinated_info -> {
                alert(
                    title = R.string.covid19_unvaccinated,
                    message = R.string.covid19_unvaccinated_info,
                    type = MessageType.Info,
                    cancelable = true
                ).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(
            this, binding.toolbarCovid19Unvaccinated.root,
            R.string.covid19_unvaccinated
        )
        binding.viewPagerCovid19Unvaccinated.apply {
            this.adapter = ViewPagerAdapter(this@Covid19UnvaccinatedActivity).apply {
                addFragment(
                    never,
                    title = context.getString(R.string.never_unvaccinated_UPPER)
                )
                addFragment(
                    second,
                    title = context.getString(R.string.second_dose_unvaccinated_UPPER)
                )
            }
        }
        // The mediator's callback casts the pager's adapter back to ViewPagerAdapter, so the
        // titles passed to addFragment label the tabs. attach comes after the adapter is set,
        // which it needs.
        TabLayoutMediator(binding.tabCovid19Unvaccinated, binding.viewPagerCovid19Unvaccinated)
        { tab, position ->
            tab.text =
                (binding.viewPagerCovid19Unvaccinated.adapter as ViewPagerAdapter).getPageTitle(
                    position
                )
        }.attach()
    }
}
