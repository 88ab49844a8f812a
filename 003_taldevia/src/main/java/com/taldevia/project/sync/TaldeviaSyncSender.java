package com.taldevia.project.sync;

public class TaldeviaSyncSender
{
	public static void main(String[] args) throws Exception
	{
		TaldeviaSync.send();
	}
}
