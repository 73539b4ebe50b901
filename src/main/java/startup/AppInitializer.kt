package startup

import android.content.Context
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.ProcessLifecycleInitializer

/**
 * Runs the library start-up components (androidx.startup) that must be ready before the rest of
 * Application.onCreate: the process lifecycle owner and emoji support.
 */
object AppInitializer {
    @JvmStatic
    fun init(context: Context) {
        val initializer = androidx.startup.AppInitializer.getInstance(context)
        initializer.initializeComponent(ProcessLifecycleInitializer::class.java)
        initializer.initializeComponent(EmojiCompatInitializer::class.java)
    }
}
