/*
 * Runs once per process, before any activity, and the order of its steps matters. The shared
 * preferences go into AppPrefs.prefs first, because the services and fragments read that static
 * field. Fresco is configured next, and the app-open ad load starts last.
 */
package com.telrador.status.tanatan.simpleClasses;

import android.app.Application;

import a.a.a.e_2;
import a.s.a.a.c0.AppPrefs;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.telrador.status.tanatan.Services.AppOpenManager;

// The application: opens the preferences, starts Fresco and the sign-in stand-in, and the app-open ads.
public class TicTic extends Application {
    public static TicTic instance;

    public e_2 client;
    public e_2.a_5 clientConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.prefs = getSharedPreferences("pref_name", MODE_PRIVATE);

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        // Fresco uses buffer memory chunks, the Java transcoder and no native code, so image
        // decoding does not depend on its native libraries.
        builder.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(this, builder.build(), null, false);

        a.k.n_2.i = this;
        new AppOpenManager(this);
    }
}
