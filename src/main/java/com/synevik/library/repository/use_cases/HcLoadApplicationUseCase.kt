/*
 * Loads the application configuration and spreads it across settings and in-memory state. When
 * forced, the application comes from the remote repository; otherwise the stored copy is used,
 * with a remote fallback. Missing registration data throws. Agents become user models keyed by id.
 * Branding, attachment and threshold flags go to settings. Item lists, the consent model, the view
 * type, chat and sound modes and the search query go to in-memory storage. The application is
 * saved back to settings under the same id at the end, which the unforced path reads first.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.dorveno.DorveNoDataListMapper
import com.synevik.library.repository.models.mappers.user_model.NApplicationAgentToHcUserModelMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.utils.constants.buildImageUrl
import com.synevik.library.utils.extensions.getInitials
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.primaryChatViewType
import com.synevik.library.utils.secondaryChatViewType

class HcLoadApplicationUseCase(
    private val remoteRepository: RemoteRepository,
    private val secureRepository: SecureRepository,
    private val settingsRepository: SettingsRepository,
    private val inMemoryRepository: InMemoryRepository,
    private val setOrganizationOnlineUseCase: HcSetOrganizationOnlineUseCase,
    private val setChatVisibleUseCase: HcSetChatVisibleUseCase
) : UseCase {

    suspend fun loadApplication(
        forced: Boolean
    ) {
        val registrationData = secureRepository.getRegistrationData() ?: throw IllegalStateException("Application id not found")
        val appId = registrationData.id

        // The elvis applies to both branches. A null stored copy falls back to a remote load, and
        // a null forced remote result triggers a second remote load.
        val application = if (forced) {
            remoteRepository.loadApplication(appId)
        } else {
            settingsRepository.getApplication(appId)
        } ?: remoteRepository.loadApplication(appId)

        val mapper = NApplicationAgentToHcUserModelMapper()
        // Null when the application has no agents map, and then putUsers is skipped below. Entries
        // keep the iteration order of the map's values, and initial capacity is at least 16. A
        // repeated agent id overwrites the earlier entry.
        val users = application.agents?.agentMap?.let { map ->
            val result = LinkedHashMap<Int, HcUserModel>(16.coerceAtLeast(map.size))

            map.values.forEach {
                val agent = HcUserModel().apply {
                    id = it.id
                    name = it.name
                    initials = it.name.getInitials()
                    avatarUrl = buildImageUrl(
                        0, it.avatar, null
                    )
                    status = it.status
                    isAvailable = it.isAvailable
                    email = it.email
                    color = HcUserModel.colorFor(it.id)
                    department = it.department
                }

                result[it.id] = agent
            }

            result
        }

        settingsRepository.isBranding = application.isBranding

        settingsRepository.isAttachments = application.isAttachments

        settingsRepository.setChatRatingShown()

        settingsRepository.setChatsCreationThresholdEnabled(
            value = application.isChatsCreationThresholdEnabled
        )

        settingsRepository.setChatsCreationThresholdCount(
            value = application.chatsCreationThresholdCount
        )

        settingsRepository.setChatsCreationThresholdTime(
            value = application.chatsCreationThresholdTime
        )

        inMemoryRepository.setOnline(
            online = application.isOnline
        )

        inMemoryRepository.setReady(
            ready = application.isReady
        )

        // The argument true selects the settings kept as chat items, and false selects those kept
        // as other items.
        val rawDorveNoSettings = application.getDorveNoSettings(true)
        val rawOtherSettings = application.getDorveNoSettings(false)

        val dorveNoDataListMapper = DorveNoDataListMapper()

        // A disabled list is cleared rather than left as it was after an earlier load.
        if (!rawDorveNoSettings.isEnabled) {
            inMemoryRepository.clearChatItems()
        } else {
            val dorveNoSettings = dorveNoDataListMapper.map(rawDorveNoSettings.dataList)
            inMemoryRepository.setChatItems(
                items = dorveNoSettings
            )
        }

        if (!rawOtherSettings.isEnabled) {
            inMemoryRepository.clearOtherItems()
        } else {
            val otherSettings = dorveNoDataListMapper.map(rawOtherSettings.dataList)
            inMemoryRepository.setOtherItems(
                items = otherSettings
            )
        }

        // The consent model is replaced only when at least one list is enabled. Otherwise the
        // value from an earlier load stays.
        if (rawDorveNoSettings.isEnabled || rawOtherSettings.isEnabled) {
            inMemoryRepository.gdprModel = application.gdprModel
        }

        inMemoryRepository.setHasChatItems(
            hasItems = rawDorveNoSettings.isEnabled
        )

        inMemoryRepository.setHasOtherItems(
            hasItems = rawOtherSettings.isEnabled
        )

        // Both view types come from the app extension when its primary type is set
        val primaryViewType: Int
        val secondaryViewType: Int
        // A primary type of -1 means the extension sets none. Then both types come from the
        // application, even if the extension sets a secondary type.
        if (hcAppConfig.primaryChatViewType() != -1) {
            primaryViewType = hcAppConfig.primaryChatViewType()
            secondaryViewType = hcAppConfig.secondaryChatViewType()
        } else {
            primaryViewType = application.viewTypePrimary
            secondaryViewType = application.viewTypeSecondary
        }

        // The primary type decides first: 1 gives CHAT_ONLY and 2 gives KB_ONLY. Otherwise a
        // secondary type of 2 gives KB_FIRST, and anything else gives CHAT_FIRST. For example,
        // primary 0 with secondary 2 gives KB_FIRST, while primary 1 with secondary 2 still gives
        // CHAT_ONLY.
        val chatViewType = when {
            primaryViewType == 1 -> SyneVikMainViewModel.ChatViewType.CHAT_ONLY
            primaryViewType == 2 -> SyneVikMainViewModel.ChatViewType.KB_ONLY
            secondaryViewType == 2 -> SyneVikMainViewModel.ChatViewType.KB_FIRST
            else -> SyneVikMainViewModel.ChatViewType.CHAT_FIRST
        }

        inMemoryRepository.chatViewType = chatViewType

        // A null rating flag counts as true. It is stored as chat mode through the in-memory
        // repository exposed by the online use case.
        val isChatMode = application.isChatRating ?: true

        setOrganizationOnlineUseCase.inMemoryRepository.setChatMode(
            chatMode = isChatMode
        )

        // A null sound flag likewise defaults to true.
        val isSoundEnabled = application.isSoundEnabled ?: true

        setChatVisibleUseCase.inMemoryRepository.setSoundEnabled(
            isSoundEnabled = isSoundEnabled
        )

        users?.let {
            inMemoryRepository.putUsers(
                users = it
            )
        }

        settingsRepository.setApplication(
            appId = appId,
            app = application
        )

        // A missing application data, attributes object or query is stored as an empty string,
        // replacing any earlier query.
        inMemoryRepository.searchQuery = application.applicationData?.attributes?.searchQuery ?: ""
    }
}
