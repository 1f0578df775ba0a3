/*
 * Runs a search screen whose text field and search button both lead to performSearch, which
 * rebuilds a three-tab pager of results. onCreateView sets rootView, hostActivity and the shared
 * searchEdit, so performSearch must only run after it. The button shows only while the field holds
 * text.
 */
package app.search.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import com.telrador.status.tanatan.R

import app.mainmenu.base.BaseFragment
import app.search.adapter.SearchPagerAdapter

open class SearchFragment : BaseFragment() {
  lateinit var fragmentContext : Context
  lateinit var hostActivity : Activity
  lateinit var searchButton: TextView
  lateinit var rootView: View

  companion object {
    /**
     * Kept in the companion object, so all instances share one field, and each onCreateView
     * replaces it with its own view's field.
     */
    lateinit var searchEdit: EditText
  }

  open fun performSearch() {
    try {
      val inputMethodManager = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // When nothing has focus, a new View on the host activity supplies the window token so the
      // hide call can still run.
      inputMethodManager.hideSoftInputFromWindow((hostActivity.currentFocus ?: View(hostActivity)).windowToken, 0)

    } catch (e: Exception) {
      e.printStackTrace()
    }

    // On a repeat search this clears the old pages; on the first call viewPager is still null and
    // the call is skipped.
    viewPager?.removeAllViews()
    pagerAdapter = SearchPagerAdapter(childFragmentManager)
    viewPager = rootView.findViewById<ViewPager>(R.id.viewpager)
    // A limit of 3 covers all three tabs, so no page is destroyed while the user swipes between
    // them.
    viewPager!!.offscreenPageLimit= 3
    tabLayout = rootView.findViewById<TabLayout>(R.id.tabs)
    val userFragment = SearchTabFragment("users")
    pagerAdapter.addFragment(userFragment, "Users")
    val videoFragment = SearchTabFragment("video")
    pagerAdapter.addFragment(videoFragment, "Videos")
    val soundFragment = SearchSoundFragment("sound")
    pagerAdapter.addFragment(soundFragment, "Sounds")
    viewPager!!.adapter = pagerAdapter
    tabLayout.setupWithViewPager(viewPager)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    hostActivity = requireActivity()
    rootView = inflater.inflate(R.layout.fragment_search_main, container, false)
    fragmentContext = requireContext()


    searchEdit = rootView.findViewById<EditText>(R.id.search_edit)
    searchButton = rootView.findViewById<TextView>(R.id.search_btn)
    searchButton.setOnClickListener {performSearch()}
    searchEdit.addTextChangedListener(object: TextWatcher{
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the shared searchEdit rather than s, so an empty field hides the button and any
        // text shows it.
        searchButton.visibility = if (searchEdit.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
      }
    })
    searchEdit.isFocusable = true
    val inputMethodManager = fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)
    searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener{
      override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          performSearch()
          return true
        }else return false
      }
    })
    return rootView
  }

  lateinit var pagerAdapter: SearchPagerAdapter
  lateinit var tabLayout: TabLayout
  var viewPager: ViewPager? = null
}
