/*
 * Inflates the star layout into this frame and looks up child views by id through a lazily made
 * cache, so repeated alpha changes skip findViewById.
 */
package app.widget.star

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.telrador.status.tanatan.R

class StarButtonView : FrameLayout {
  private var viewCache: HashMap<Int,View?>? = null
  constructor(context: Context) : super(context) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.star_button_layout,this,true)
  }

  /**
   * A lookup that finds nothing is cached as null, so the next call searches the views again.
   */
  fun findCachedView(viewId: Int): View? {
    if (viewCache == null) viewCache = hashMapOf()
    var cacheView = viewCache!![viewId]
    if (cacheView == null) {
      cacheView = findViewById(viewId)
      viewCache!![viewId] = cacheView
    }
    return cacheView
  }

  fun setFullStarAlpha(fullyLiked: Boolean): StarButtonView {
    val fullStarImage = findCachedView(R.id.fullStarImage) as AppCompatImageView
    // Alpha is only ever 1 or 0, so the full star is shown or hidden outright.
    fullStarImage.alpha = if(fullyLiked) 1f else 0f
    return this
  }
}
