package com.alvevo.wedding.home.ui

/**
 * EventBus event after one of my dynamics is deleted from a list.
 */
class DynamicDeleteResult
