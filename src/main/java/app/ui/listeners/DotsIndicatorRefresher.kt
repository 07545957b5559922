/*
 * Runs work on a BaseDotsIndicator inside BaseDotsIndicator.h.run, a Kotlin scope function that
 * executes the lambda at once with h as receiver. Kind 1 makes indicator.a's size equal
 * indicator.g's count, then applies follow-up calls. Kind 0 and any other kind only call
 * indicator.d().
 */
package app.ui.listeners

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.a

class DotsIndicatorRefresher(val indicator: BaseDotsIndicator, val kind: Int) : Runnable {
    override fun run() {
      when (kind){
          0 -> BaseDotsIndicator.h.run { (indicator.d()) }
          1 -> BaseDotsIndicator.h.run {
              // Bring the number of dots in line with the pager's page count
              val dotsToAdd: Int
              val currentDotCount = indicator.a.size
              // indicator.g!! throws NullPointerException when g is null. For example, 3 entries
              // with a count of 5 gives dotsToAdd 2, so indicator.a(0) and indicator.a(1) run.
              // With 6 entries and a count of 4, indicator.f() runs twice. Equal sizes skip both
              // branches.
              if (currentDotCount < indicator.g!!.count) {
                  dotsToAdd = indicator.g!!.count - indicator.a.size
                  for (i in 0 until dotsToAdd) {
                      indicator.a(i)
                  }
              } else if (indicator.a.size > indicator.g!!.count) {
                  dotsToAdd = indicator.a.size - indicator.g!!.count
                  for (i in 0 until dotsToAdd) {
                      indicator.f()
                  }
              }

              indicator.e()
              for (d in indicator.a) {
                  // Each entry receives indicator.d converted to Int.
                  d.a(indicator.d.toInt())
              }

              if (indicator.g!!.e()) {
                  indicator.g!!.c()
                  val pageChangeListenerHelper = indicator.b()
                  indicator.g!!.d(pageChangeListenerHelper)
                  pageChangeListenerHelper.b(0.0f, indicator.g!!.a())
              }

          }
          else -> BaseDotsIndicator.h.run { (indicator.d()) }
      }
    }
}
