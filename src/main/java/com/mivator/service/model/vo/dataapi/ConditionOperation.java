package com.mivator.service.model.vo.dataapi;

/**
 * Short operator codes; ll, rl and lk have no entry in the note below.
 */
public  enum ConditionOperation {
	isn,nn,it,nt,eq,nq,gt,ge,lt,le,in,ni,bt,nb,ll,rl,lk
	//is null,is not null,is true,is not true, equal,not equal,greater than,greater or equal,less than,less or equal,in,not in,between,not between
}
