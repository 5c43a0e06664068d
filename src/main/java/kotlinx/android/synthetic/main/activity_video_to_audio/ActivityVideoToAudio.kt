// Replacement for the view accessors that the retired Kotlin Android Extensions plugin generated
// for R.layout.activity_video_to_audio: one read-only property per view name that VideoToAudioActivity uses through
// `import kotlinx.android.synthetic.main.activity_video_to_audio.*`, each a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_video_to_audio

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK

/**
 * Every property searches the view tree on each access and keeps nothing. A missing id throws
 * through Kotlin's non-null check rather than returning null.
 */
val Activity.layout_status_height: View get() = findViewById(R.id.layout_status_height)
val Activity.activity_video_to_audio_title: TextView get() = findViewById(R.id.activity_video_to_audio_title)
/**
 * The name field is an EditText, so its text can be edited in place. The LinearLayout under
 * activity_video_to_audio_name_layout has its own separate id.
 */
val Activity.activity_video_to_audio_name: EditText get() = findViewById(R.id.activity_video_to_audio_name)
val Activity.activity_video_to_audio_back: ImageView get() = findViewById(R.id.activity_video_to_audio_back)
val Activity.activity_video_to_audio_name_layout: LinearLayout get() = findViewById(R.id.activity_video_to_audio_name_layout)
val Activity.activity_video_to_audio_type: TextView get() = findViewById(R.id.activity_video_to_audio_type)
val Activity.activity_video_to_audio_rv: RecyclerView get() = findViewById(R.id.activity_video_to_audio_rv)
/**
 * This video_view belongs to this layout. The video speed and video crop accessor packages declare
 * their own video_view with the same type.
 */
val Activity.video_view: VideoPlayerIJK get() = findViewById(R.id.video_view)
val Activity.activity_video_to_audio_seekBar: SeekBar get() = findViewById(R.id.activity_video_to_audio_seekBar)
val Activity.activity_video_to_audio_alltime: TextView get() = findViewById(R.id.activity_video_to_audio_alltime)
val Activity.activity_video_to_audio_delete: ImageView get() = findViewById(R.id.activity_video_to_audio_delete)
val Activity.activity_video_to_audio_btn: ImageView get() = findViewById(R.id.activity_video_to_audio_btn)
val Activity.activity_video_to_audio_ok: TextView get() = findViewById(R.id.activity_video_to_audio_ok)
/**
 * Declared as ImageView. If the widget in the XML changes, this declared type must change with it,
 * or the cast at lookup throws.
 */
val Activity.activity_video_to_audio_fengmian: ImageView get() = findViewById(R.id.activity_video_to_audio_fengmian)
val Activity.activity_video_to_audio_nowtime: TextView get() = findViewById(R.id.activity_video_to_audio_nowtime)
