package com.brirevan.state.bean;

import java.util.List;

/**
 * The video package's desc.json: {"resBeans":[...]}.
 */
public class ResBeans {
    private List<ResBean> resBeans;

    public List<ResBean> getResBeans() {
        // Never set here, so it is null unless the parsed data filled it.
        return resBeans;
    }
}
