/*
 * Performs a one-off UI update on the search activity, chosen by caseIndex. Values 0 to 3 show a
 * toast. Any other value refreshes the location header and the sort panel highlight from
 * LocationPreference. Each branch that highlights a sort option calls resetSortColors first, so
 * the previous highlight is cleared before one label is colored with colorPrimary. The activity's
 * sort views are dereferenced with !!, so this branch needs them to be set before it runs.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.app.foodmandu.R
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util

class SearchUiRunnable(
    val activity: UniversalSearchActivity,
    val caseIndex: Int
) : Runnable {
    override fun run() {
        val homeTabIndex = UniversalSearchActivity.homeTabIndex;
        val searchActivity: UniversalSearchActivity = activity;
        // caseIndex is fixed when the runnable is built, so a given instance takes the same branch
        // every time it runs.
        when (caseIndex) {
            0 -> {
                Util.showToast(searchActivity, "");
                return
            }

            1 -> {
                Util.showToast(searchActivity, "");
                return
            }

            2 -> {
                Util.showToast(searchActivity, "");
                return
            }

            3 -> {
                Util.showToast(searchActivity, "");
                return
            }

            else -> {
                val addr = LocationPreference.userAddress
                // With a saved address, its address1 line becomes the subtitle. Without one, the
                // subtitle is hidden instead of being given text.
                if (addr != null) {
                    searchActivity.sortSubtitle!!.text = addr.address1
                } else searchActivity.sortSubtitle!!.visibility = View.GONE
                // Reads userAddress again. With an address, the title reads "Change"; without one,
                // it reads "Set Location".
                searchActivity.sortTitle!!.text = if (LocationPreference.userAddress != null) "Change" else "Set Location"
                val st = LocationPreference.sortByType
                // A null sort type highlights the default label and shows the add icon. Relevance
                // highlights the same label and shows the same icon.
                if (st == null) {
                    searchActivity.resetSortColors()
                    searchActivity.relevanceLabel!!.setTextColor(
                        ContextCompat.getColor(
                            searchActivity,
                            R.color.colorPrimary
                        )
                    )
                    // The add icon is placed on vendorsIcon and then tinted. Because setTint acts
                    // on the same drawable instance the view now holds, the tint shows on screen.
                    val fd = ContextCompat.getDrawable(searchActivity, R.drawable.ic_baseline_add_24)!!
                    searchActivity.vendorsIcon!!.setImageDrawable(fd)
                    DrawableCompat.setTint(fd, ContextCompat.getColor(searchActivity, R.color.colorPrimary))
                } else {
                    // Each known sort type first resets every option's color and then colors only
                    // its own label. Any other SortByType value leaves the panel exactly as it
                    // was.
                    when (st) {
                        SortByType.Distance -> {
                            searchActivity.resetSortColors()
                            searchActivity.distanceLabel!!.setTextColor(
                                ContextCompat.getColor(
                                    searchActivity,
                                    R.color.colorPrimary
                                )
                            )
                            // Distance swaps in the location icon by resource ID and applies no
                            // tint, unlike the Favourites and Relevance branches.
                            searchActivity.distanceIcon!!.setImageResource(R.drawable.ic_baseline_location_on_24)
                        }

                        SortByType.Favourites -> {
                            searchActivity.resetSortColors()
                            searchActivity.favouritesLabel!!.setTextColor(
                                ContextCompat.getColor(
                                    searchActivity,
                                    R.color.colorPrimary
                                )
                            )
                            // Favourites loads a fresh drawable and tints it with colorPrimary
                            // after attaching it to favouritesIcon.
                            val fd = ContextCompat.getDrawable(searchActivity, R.drawable.ic_category_inactive)!!
                            searchActivity.favouritesIcon!!.setImageDrawable(fd)
                            DrawableCompat.setTint(fd, ContextCompat.getColor(searchActivity, R.color.colorPrimary))
                        }

                        // Vendors only recolors its label and leaves vendorsIcon showing whatever
                        // drawable it already had.
                        SortByType.Vendors -> {
                            searchActivity.resetSortColors()
                            searchActivity.vendorsLabel!!.setTextColor(
                                ContextCompat.getColor(
                                    searchActivity,
                                    R.color.colorPrimary
                                )
                            )
                        }

                        SortByType.Relevance -> {
                            searchActivity.resetSortColors()
                            searchActivity.relevanceLabel!!.setTextColor(ContextCompat.getColor(searchActivity, R.color.colorPrimary))
                            val fd = ContextCompat.getDrawable(searchActivity, R.drawable.ic_baseline_add_24)!!
                            searchActivity.vendorsIcon!!.setImageDrawable(fd)
                            DrawableCompat.setTint(fd, ContextCompat.getColor(searchActivity, R.color.colorPrimary))
                        }

                        else -> {}
                    }
                }
                // Ends the run after the location and sort views have been refreshed.
                return
            }
        }
    }
}
