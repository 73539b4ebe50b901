package injection

import androidx.appcompat.app.AppCompatDialogFragment
import dagger.android.HasAndroidInjector

/**
 * A dialog fragment that supplies the injector of its child fragments. The subclass injects
 * itself and returns its injector from [androidInjector].
 */
abstract class InjectableDialogFragment : AppCompatDialogFragment(), HasAndroidInjector
