package com.app.foodmandu

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities that do not take part in the MVP screens. */
open class GodFatherActivity : AppCompatActivity()
