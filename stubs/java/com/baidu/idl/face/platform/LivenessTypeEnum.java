// Stand-in for the Baidu face SDK (not served by any registry): the liveness actions a capture asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadUp, HeadDown
}
