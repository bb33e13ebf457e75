// Stand-in for the OneTarget analytics SDK's (com.g1.onetargetsdk) DescriptionFont model, a field type of JsonContentX.
// Nothing creates one.
package com.g1.onetargetsdk.model;

import java.io.Serializable;

public class DescriptionFont implements Serializable {
}
