package core

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's activities: an AppCompatActivity, so screens get the support fragment
 * manager and the AppCompat theme.
 */
abstract class CoreActivity : AppCompatActivity()
