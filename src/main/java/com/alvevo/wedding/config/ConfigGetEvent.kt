package com.alvevo.wedding.config

/**
 * Posted once the global config from the server is stored.
 */
class ConfigGetEvent
