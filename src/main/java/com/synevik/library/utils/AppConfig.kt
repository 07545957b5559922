package com.synevik.library.utils

/**
 * The library's build-time switches (logging, ping, view types); the defaults of [Config] apply.
 */
internal val hcAppConfig: Config = Config()

internal fun Config.isDebugMode(): Boolean = networkLoggingEnabled

internal fun Config.isPingEnabled(): Boolean = pingEnabled

internal fun Config.primaryChatViewType(): Int = chatViewType

internal fun Config.secondaryChatViewType(): Int = defaultChatViewType

/** Branding shown or hidden regardless of the organization's setting; null leaves it to that. */
internal fun Config.featureEnabledOverride(): Boolean? = brandingAllowed

/** Every agent shown online regardless of the organization's state; null leaves it to that. */
internal fun Config.getOrganizationOnline(): Boolean? = if (allAgentsOnline) true else null
