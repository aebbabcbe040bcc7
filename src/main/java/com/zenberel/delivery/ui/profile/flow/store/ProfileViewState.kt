package com.zenberel.delivery.ui.profile.flow.store

/**
 * The profile flow renders nothing from state; its screens are child fragments.
 */
class ProfileViewState
