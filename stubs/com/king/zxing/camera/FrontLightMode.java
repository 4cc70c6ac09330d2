// Stand-in for ZXingLite 1.x (com.king.zxing): when the torch is offered; AUTO: the torch button is shown for the user.
package com.king.zxing.camera;

public enum FrontLightMode {
    AUTO
}
