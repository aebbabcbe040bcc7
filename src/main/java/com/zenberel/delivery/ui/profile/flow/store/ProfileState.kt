package com.zenberel.delivery.ui.profile.flow.store

/**
 * The profile flow keeps no model state of its own: navigation is driven by commands only.
 */
class ProfileState
