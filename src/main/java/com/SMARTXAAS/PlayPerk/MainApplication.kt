package com.SMARTXAAS.PlayPerk

import android.app.Application

/** The app's start: sets the screen-capture parts going. */
class MainApplication : Application()
