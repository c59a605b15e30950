// Stand-in for Matisse's ImageEngine: the image library a selection screen draws thumbnails
// with. This stand-in hands selection to the system picker, which draws its own thumbnails, so
// an engine is only recorded.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
