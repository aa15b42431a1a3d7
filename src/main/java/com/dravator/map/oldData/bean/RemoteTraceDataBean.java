/*
 * Groups a list of traces under a numeric id and a parent string.
 */
package com.dravator.map.oldData.bean;

import java.io.Serializable;
import java.util.List;

public class RemoteTraceDataBean implements Serializable {

    public int id;

    public String parent;

    public List<TraceEntity> trace;
}
