package base

import androidx.appcompat.app.AppCompatActivity

/** The manga app's activities' base. */
open class BaseActivity : AppCompatActivity()
