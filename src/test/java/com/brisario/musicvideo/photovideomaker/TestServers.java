package com.brisario.musicvideo.photovideomaker;

import com.brisario.musicvideo.photovideomaker.server.TemplateServer;
import com.main.coreai.server.AiServerReplacement;

/**
 * Starts the server replacements once per test JVM: the template server on the port of the system property
 * template.port (default 8765, where stubs/remote_config.properties points) and the AI server on a free port.
 */
public final class TestServers {
    private static TemplateServer templates;

    private TestServers() {
    }

    /** Starts both servers if not yet running; returns the template server's base URL (ends in "/"). */
    public static synchronized String start() throws Exception {
        // Robolectric loads this class once per sandbox (test classes of another graphics mode get their own), so a
        // JVM-wide system property tells whether the servers already run.
        if (templates == null && System.getProperty("template.base") == null) {
            templates = TemplateServer.start(Integer.getInteger("template.port", 8765));
            AiServerReplacement.start(0).useInApp();
            System.setProperty("template.base", templates.getBaseUrl());
        }
        return System.getProperty("template.base");
    }
}
