package com.synevik.library.repository.models.mappers.messages.tech

/** Turns a technical message (rating asked or given, status changed) into the text shown. */
abstract class HcTechMessageFormatter {
    abstract fun format(): CharSequence
}
