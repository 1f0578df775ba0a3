/*
 * Web page fragment that reads title and url from its arguments, shows the title, loads the url in
 * an embedded WebView and leaves on the back button.
 */
package app.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrador.status.tanatan.R;

// Shows the web page of the "url" argument under the "title" argument.
public class WebViewFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(getArguments().getString("title"));
        WebView webView = view.findViewById(R.id.webview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        view.findViewById(R.id.Goback).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Goback is the only view registered here, so every click leaves through the activity's
        // normal back handling.
        getActivity().onBackPressed();
    }
}
