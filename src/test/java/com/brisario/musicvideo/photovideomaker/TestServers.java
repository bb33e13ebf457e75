package com.brisario.musicvideo.photovideomaker;

import com.brisario.musicvideo.photovideomaker.server.TemplateServer;
import com.main.coreai.server.AiServerReplacement;

/** Starts the server replacements once per test JVM: the template server where stubs/remote_config.properties points. */
public final class TestServers {
    public static final int TEMPLATE_PORT = 8765;
    private static TemplateServer templates;

    private TestServers() {
    }

    public static synchronized void start() throws Exception {
        if (templates == null) {
            templates = TemplateServer.start(TEMPLATE_PORT);
            AiServerReplacement.start(0).useInApp();
        }
    }
}
