// Replacement for the view accessors that the retired Kotlin Android Extensions plugin generated
// for R.layout.activity_video_crop_new: one read-only property per view name that VideoCropNewActivity uses through
// `import kotlinx.android.synthetic.main.activity_video_crop_new.*`, each a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_video_crop_new

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK

val Activity.video_view: VideoPlayerIJK get() = findViewById(R.id.video_view)
val Activity.activity_video_crop_seekBar: SeekBar get() = findViewById(R.id.activity_video_crop_seekBar)
val Activity.activity_video_crop_alltime: TextView get() = findViewById(R.id.activity_video_crop_alltime)
val Activity.activity_video_crop_select_start_time: TextView get() = findViewById(R.id.activity_video_crop_select_start_time)
val Activity.activity_video_crop_select_end_time: TextView get() = findViewById(R.id.activity_video_crop_select_end_time)
val Activity.activity_video_crop_btn: ImageView get() = findViewById(R.id.activity_video_crop_btn)
val Activity.activity_video_crop_ok: TextView get() = findViewById(R.id.activity_video_crop_ok)
val Activity.activity_test_view_layout: LinearLayout get() = findViewById(R.id.activity_test_view_layout)
val Activity.activity_video_crop_nowtime: TextView get() = findViewById(R.id.activity_video_crop_nowtime)
