package views

import com.tb.topbetgaming.R

/** The ids of the views in R.layout.main that MainActivity looks up. */
object ViewIds {
    val layout = R.id.layout
    val ivHome = R.id.ivHome
}
