/*
 * Declares an empty class with no fields, arguments or methods.
 */
package com.synevik.library.repository.models.local

class TextBundle
