package com.app.foodmandu.model.cityStatus

/**
 * Whether the service runs at a position (no field is read yet).
 */
class CityStatus
