// Stand-in for the WordPress editor's MediaGallery: a gallery waiting to be placed in the editor.
// The app only keeps a set of these and never fills it, so it carries no data here.
package org.wordpress.android.util.helpers;

public class MediaGallery {
}
