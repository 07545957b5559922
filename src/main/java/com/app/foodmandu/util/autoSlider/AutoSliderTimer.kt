package com.app.foodmandu.util.autoSlider

public class AutoSliderTimer {
}
