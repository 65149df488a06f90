package com.renbera.modules.chat

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's chat session, shared by its screens.
 */
@Singleton
class ChatManager @Inject constructor()
