package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

    private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;
    private final String javaSDKVersionUserAgent;

    /**
     * The string built from libraries is fixed at construction. The registry is read again on
     * every getUserAgent().
     */
    DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar libraryRegistry) {
        this.javaSDKVersionUserAgent = toUserAgent(libraries);
        this.gamesSDKRegistrar = libraryRegistry;
    }

    public static Component<UserAgentPublisher> component(){
        Component.Builder builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(container -> new DefaultUserAgentPublisher(
                container.setOf(LibraryVersion.class),
                GlobalLibraryVersionRegistrar.getInstance()));
        return builder.build();
    }

    /**
     * Joins each entry as "getLibraryName()/getVersion()" with single spaces and no trailing
     * space. For example, two entries (a,1) and (b,2) give "a/1 b/2" in the set's iteration order.
     * An empty set gives "".
     */
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder platformString = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            platformString.append(library.getLibraryName())
                    .append('/')
                    .append(library.getVersion());
            if (iterator.hasNext()) {
                platformString.append(' ');
            }
        }
        return platformString.toString();
    }

    /**
     * With an empty registry, only the fixed string is returned. If the fixed string is empty but
     * the registry is not, the result begins with a space.
     */
    @Override
    public String getUserAgent() {
        Set<LibraryVersion> libraries = this.gamesSDKRegistrar.getRegisteredVersions();
        if(libraries.isEmpty()) {
            return this.javaSDKVersionUserAgent;
        }
        return this.javaSDKVersionUserAgent + ' ' + toUserAgent(this.gamesSDKRegistrar.getRegisteredVersions());
    }
}
