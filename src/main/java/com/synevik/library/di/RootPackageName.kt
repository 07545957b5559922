package com.synevik.library.di

/**
 * The host the library's servers live under, from the manifest's com.synevik.sdk.HOST meta-data
 * (set by SyneVikInitProvider). The chat API and the socket are at <organization>.synevik.<host>.
 */
var rootPackageName: String = "com"

/** The host of the knowledge base: the same host, except "com" which has its own. */
var rootPackageNameCopy: String = "help"
