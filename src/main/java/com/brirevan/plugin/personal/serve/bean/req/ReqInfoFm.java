/*
 * Discover-content request that adds a version ID and paging details to the inherited watch ID.
 */
package com.brirevan.plugin.personal.serve.bean.req;

/**
 * description : 发现内容接口请求实体
 */
public class ReqInfoFm extends BaseRequest {

	public String versionId;
	public Page page;

	public ReqInfoFm(String watchId, String versionId, Page page) {
		super(watchId);
		this.versionId = versionId;
		this.page = page;
	}

	/**
	 * Holds the current page number and page size, both fixed by the constructor.
	 */
	public static class Page {
		public int nowPage;
		public int pageSize;

		public Page(int nowPage, int pageSize) {
			this.nowPage = nowPage;
			this.pageSize = pageSize;
		}
	}

}
