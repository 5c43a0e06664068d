// Replacement for the view accessors that the retired Kotlin Android Extensions plugin generated
// for R.layout.activity_pdf_to_word: one read-only property per view name that PdfToWordActivity uses through
// `import kotlinx.android.synthetic.main.activity_pdf_to_word.*`, each a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_pdf_to_word

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.yinleme.zhuanzhuandashi.R

val Activity.layout_status_height: View get() = findViewById(R.id.layout_status_height)
val Activity.activity_pdf_to_word_name: TextView get() = findViewById(R.id.activity_pdf_to_word_name)
val Activity.activity_pdf_to_word_size: TextView get() = findViewById(R.id.activity_pdf_to_word_size)
val Activity.activity_pdf_to_word_image: ImageView get() = findViewById(R.id.activity_pdf_to_word_image)
val Activity.activity_pdf_to_word_title: TextView get() = findViewById(R.id.activity_pdf_to_word_title)
val Activity.activity_pdf_to_word_back: ImageView get() = findViewById(R.id.activity_pdf_to_word_back)
val Activity.activity_pdf_to_word_start: TextView get() = findViewById(R.id.activity_pdf_to_word_start)
val Activity.activity_pdf_to_word_hint_text: LinearLayout get() = findViewById(R.id.activity_pdf_to_word_hint_text)
val Activity.activity_pdf_to_word_service_hint: TextView get() = findViewById(R.id.activity_pdf_to_word_service_hint)
val Activity.activity_pdf_to_word_hint: TextView get() = findViewById(R.id.activity_pdf_to_word_hint)
val Activity.activity_pdf_to_word_redown: TextView get() = findViewById(R.id.activity_pdf_to_word_redown)
