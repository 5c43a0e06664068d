// Replacement for the view accessors that the retired Kotlin Android Extensions plugin generated
// for R.layout.activity_audio_details: one read-only property per view name that AudioDetailsActivity uses through
// `import kotlinx.android.synthetic.main.activity_audio_details.*`, each a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_audio_details

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK
import com.example.yinleme.zhuanzhuandashi.widget.CutMusicLineSeekBar

/**
 * Each getter runs findViewById again on every read and caches nothing. If the activity's content
 * has no view with this id, the lookup gives null, and Kotlin's check for the non-null type throws
 * instead of returning it.
 */
val Activity.layout_status_height: View get() = findViewById(R.id.layout_status_height)
val Activity.activity_audio_details_back: ImageView get() = findViewById(R.id.activity_audio_details_back)
val Activity.activity_audio_details_end: TextView get() = findViewById(R.id.activity_audio_details_end)
val Activity.activity_audio_details_type: TextView get() = findViewById(R.id.activity_audio_details_type)
val Activity.activity_audio_details_size: TextView get() = findViewById(R.id.activity_audio_details_size)
/**
 * Declared as EditText so callers can read and change the entered text. A view of another class
 * under this id makes the cast at the lookup throw ClassCastException.
 */
val Activity.activity_audio_details_name: EditText get() = findViewById(R.id.activity_audio_details_name)
val Activity.activity_audio_details_rv: RecyclerView get() = findViewById(R.id.activity_audio_details_rv)
val Activity.activity_audio_details_delete: ImageView get() = findViewById(R.id.activity_audio_details_delete)
val Activity.activity_audio_details_ok: TextView get() = findViewById(R.id.activity_audio_details_ok)
/**
 * CutMusicLineSeekBar is this app's own widget type, and the cast covers it the same way as the
 * framework types. It is a different view from the SeekBar found under
 * activity_audio_details_seekBar.
 */
val Activity.activity_audio_cut_seekbar: CutMusicLineSeekBar get() = findViewById(R.id.activity_audio_cut_seekbar)
val Activity.activity_audio_cut_time: TextView get() = findViewById(R.id.activity_audio_cut_time)
/**
 * The player view is found the same way. Reading it twice gives the same instance as long as the
 * content view stays in place.
 */
val Activity.audio_view: VideoPlayerIJK get() = findViewById(R.id.audio_view)
val Activity.activity_audio_details_seekBar: SeekBar get() = findViewById(R.id.activity_audio_details_seekBar)
val Activity.activity_audio_details_alltime: TextView get() = findViewById(R.id.activity_audio_details_alltime)
val Activity.activity_audio_details_nowtime: TextView get() = findViewById(R.id.activity_audio_details_nowtime)
val Activity.activity_audio_details_btn: ImageView get() = findViewById(R.id.activity_audio_details_btn)
