package com.app.foodmandu.util.constants

class ErrorConstants
