package com.app.foodmandu.util.constants

class TagConstants
