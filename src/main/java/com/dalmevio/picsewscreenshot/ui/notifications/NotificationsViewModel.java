package com.dalmevio.picsewscreenshot.ui.notifications;

import androidx.lifecycle.ViewModel;

/**
 * View model of the notifications screen; the screen binds nothing to it yet.
 */
public class NotificationsViewModel extends ViewModel {
}
