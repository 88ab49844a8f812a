package com.taldevia.project.sync;

public class TaldeviaSyncReceiver
{
	public static void main(String[] args) throws Exception
	{
		if (args!=null && args.length>0)
		{
			TaldeviaSync.receive(args[0]);
		}
		else
		{
			throw new Exception("Source parameter missing");
		}
	}
}
