package com.app.foodmandu.util.constants

class RequestCodeConstants
