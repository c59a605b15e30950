// Stand-in for Matisse's PicassoEngine: names Picasso as the thumbnail engine (see ImageEngine).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
