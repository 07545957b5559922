package com.app.foodmandu.util.constants

class AnalyticsConstants
