/*
 * Handles clicks on the augmented-reality screen: action 0 finishes the activity, and any other
 * action shows an info dialog built from the activity's pending text.
 */
package app.fenvoRa

import android.view.View
import com.app.foodmandu.feature.augmentedReality.ArActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.showInfoDialog

class ArActivityClickListener(private val activity: ArActivity, private val action: Int):View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action){
            INITIAL_ARG->{
                activity.finish()
            }
            else->{
                //подсказка Справка
                Util.showInfoDialog(activity,activity.pendingText,"Game_Info",true,null)
            }
        }
    }

    companion object{
        /**
         * Any value other than 0 picks the info dialog branch.
         */
        const val INITIAL_ARG = 0
    }

}
