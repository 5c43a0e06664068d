// Replacement for the view accessors that the retired Kotlin Android Extensions plugin generated
// for R.layout.activity_video_speed: one read-only property per view name that VideoSpeedActivity uses through
// `import kotlinx.android.synthetic.main.activity_video_speed.*`, each a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_video_speed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK

/**
 * layout_status_height and video_view are also declared, with the same names, in other accessor
 * packages. The wildcard import decides which one applies, and importing two such packages into
 * one file makes these names ambiguous.
 */
val Activity.layout_status_height: View get() = findViewById(R.id.layout_status_height)
val Activity.activity_video_speed_title: TextView get() = findViewById(R.id.activity_video_speed_title)
val Activity.activity_video_speed_back: ImageView get() = findViewById(R.id.activity_video_speed_back)
val Activity.activity_video_speed_type: TextView get() = findViewById(R.id.activity_video_speed_type)
val Activity.activity_video_speed_rv: RecyclerView get() = findViewById(R.id.activity_video_speed_rv)
/**
 * Typed as VideoPlayerIJK, the app's player view. A layout that puts another view class under
 * video_view fails the cast on the first read.
 */
val Activity.video_view: VideoPlayerIJK get() = findViewById(R.id.video_view)
val Activity.activity_video_speed_seekBar: SeekBar get() = findViewById(R.id.activity_video_speed_seekBar)
val Activity.activity_video_speed_alltime: TextView get() = findViewById(R.id.activity_video_speed_alltime)
val Activity.activity_video_speed_btn: ImageView get() = findViewById(R.id.activity_video_speed_btn)
val Activity.activity_video_speed_ok: TextView get() = findViewById(R.id.activity_video_speed_ok)
/**
 * Like every accessor here, it is an extension on any Activity. It therefore also compiles on
 * activities with other layouts, where the lookup fails at run time.
 */
val Activity.activity_video_speed_fengmian: ImageView get() = findViewById(R.id.activity_video_speed_fengmian)
val Activity.activity_video_speed_nowtime: TextView get() = findViewById(R.id.activity_video_speed_nowtime)
