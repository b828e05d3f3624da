/*
 * Eight comment categories; works, saying, service, offer, warranty and status match
 * DetailComments field names.
 */
package com.mivator.service.model.vo.comment;

public enum CommentType {
	works,saying,service,offer,warranty,status,score,topic

}
